package com.quicksdk;

/** Stand-in for the QuickSDK channel SDK (sign-in and billing service): the channel's details. */
public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	/** This stand-in's channel number. */
	public int getChannelType() {
		return 9;
	}
}
