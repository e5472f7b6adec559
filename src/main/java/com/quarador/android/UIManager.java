package com.quarador.android;

/**
 * 界面参数管理. Holds the framework's default font sizes, in sp.
 */
public class UIManager {
	private static UIManager instance = null;

	public float FontSize16 = 16f;

	public static synchronized UIManager getInstance() {
		if (instance == null) {
			instance = new UIManager();
		}
		return instance;
	}
}
