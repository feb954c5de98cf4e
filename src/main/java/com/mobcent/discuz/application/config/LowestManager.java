/*
 * Process-wide singleton that holds one replaceable LowestConfig callback, through which share
 * results are reported by platform type and success flag.
 */
package com.mobcent.discuz.application.config;

public class LowestManager {
	private static LowestManager instance = new LowestManager();
	private LowestConfig config;

	public static LowestManager getInstance() {
		return instance;
	}

	public LowestConfig getConfig() {
		return config;
	}

	public void setConfig(LowestConfig config) {
		this.config = config;
	}

	public interface LowestConfig {
		void onJsShareResult(int platType, boolean result);
	}
}
