/*
 * Declares a public interface with no methods, so it defines no calls.
 */
package com.dorrivel.yhwc.data.service;

public interface WealthService {
}
