package com.welvaren.social;

/**
 * The VK group a player is asked to join.
 */
public class VkJoinDoc {
	public String groupId;
	public String groupLink;

	public VkJoinDoc(String groupId, String groupLink) {
		this.groupId = groupId;
		this.groupLink = groupLink;
	}
}
