package com.welvaren.social;

/**
 * The Facebook page the like dialog points at.
 */
public class FBLikeDoc {
	public String pageId;
	public String likeUrl;

	public FBLikeDoc(String pageId, String likeUrl) {
		this.pageId = pageId;
		this.likeUrl = likeUrl;
	}
}
