package com.welvaren.social;

/**
 * What a Facebook share posts.
 */
public class FBShareDoc {
	public String link;
	public String imageUrl;
}
