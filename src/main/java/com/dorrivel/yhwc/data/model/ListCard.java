/*
 * Generic holder exposing a bare list of T with no paging fields.
 */
package com.dorrivel.yhwc.data.model;

import java.util.List;

/**
 * 只包含列表
 */
public class ListCard<T> {
    public List<T> list;
}
