/*
 * Background task that fires one request to the model's url and discards the response.
 */
package com.mobcent.share.action;

import android.os.AsyncTask;

import com.mobcent.share.model.SharePointsModel;

import java.net.URL;

public class GetSharePointTask extends AsyncTask<Void, Void, Void> {
	private SharePointsModel model;

	public GetSharePointTask(SharePointsModel model) {
		this.model = model;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Opening then closing the stream is enough to send the request; any error is
			// swallowed.
			new URL(model.url).openStream().close();
		} catch (Exception e) {
		}
		return null;
	}
}
