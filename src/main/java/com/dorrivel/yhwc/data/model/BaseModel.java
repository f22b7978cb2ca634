/*
 * Empty serializable base type whose subclasses, such as LetterSite, inherit Java serialization.
 */
package com.dorrivel.yhwc.data.model;

import java.io.Serializable;

public class BaseModel implements Serializable{
}
