/*
 * Holds the url that GetSharePointTask requests in the background.
 */
package com.mobcent.share.model;

public class SharePointsModel {
	public String url;
}
