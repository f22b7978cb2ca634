/*
 * Empty subclass of BaseModel; it adds no fields and only inherits Serializable.
 */
package com.dorrivel.yhwc.bean;

@SuppressWarnings("ALL")
public class ListBean extends BaseModel {
}
