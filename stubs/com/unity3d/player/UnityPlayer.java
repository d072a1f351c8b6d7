// Stand-in for Unity's player (the game engine, not rebuilt): a plain view; each message to the game is printed and kept.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	public static List<String> messages = new ArrayList<String>();

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String strObject, String strMethod, String strArg) {
		String strMsg = strObject + " " + strMethod + " " + strArg;
		System.out.println("Unity <- " + strMsg);
		messages.add(strMsg);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void quit() {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}
}
