/*
 * Empty class with no fields, no methods and no supertype beyond Object.
 */
package com.dorrivel.yhwc.bean;

@SuppressWarnings("ALL")
public class StationPoint {
}
