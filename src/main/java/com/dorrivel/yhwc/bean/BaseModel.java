/*
 * Empty base type whose only effect is to make its subclasses Java Serializable.
 */
package com.dorrivel.yhwc.bean;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class BaseModel implements Serializable{
}
