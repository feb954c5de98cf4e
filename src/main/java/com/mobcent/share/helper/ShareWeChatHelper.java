/*
 * Global static slot for the current SharePointsModel; null until assigned.
 */
package com.mobcent.share.helper;

import com.mobcent.share.model.SharePointsModel;

public class ShareWeChatHelper {
	public static SharePointsModel sharePointsModel;
}
