/*
 * The constructor sets all four share fields together, but they stay public, so a caller can still
 * change them afterwards.
 */
package com.welvaren.social;

/**
 * What a VK share posts.
 */
public class VKShareDoc {
	public String link;
	public String title;
	public String imageUrl;
	public String description;

	public VKShareDoc(String link, String title, String imageUrl, String description) {
		this.link = link;
		this.title = title;
		this.imageUrl = imageUrl;
		this.description = description;
	}
}
