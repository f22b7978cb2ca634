/*
 * Tracks paging state for list requests, starting at page 1 with 10 items per page unless a
 * constructor overrides them.
 */
package com.dorrivel.yhwc.data.model.params.page;

import com.google.gson.annotations.SerializedName;

/**
 * 分页数据请求参数
 */
public class PageParams {

	public PageParams()
	{}

	public PageParams(int currPage)
	{
		this.currPage = currPage;
	}

	public PageParams(int perPage, int currPage)
	{
		this.perPage = perPage;
		this.currPage = currPage;
	}

	/**
	 * Advances one page in place so the same object can be sent again; currPage 1 becomes 2.
	 */
	public void nextPage()
	{
		this.currPage = this.currPage + 1;
	}

	/**
	 * Goes back to page 1 and leaves perPage unchanged.
	 */
	public void resetPage() {
		this.currPage = 1;
	}

	@SerializedName("perPage")
	public int perPage = 10;//每页显示条数
	@SerializedName("currPage")
	public int currPage = 1;//当前页码

}
