package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player activity: a plain Activity the game's activities extend.
 */
public class UnityPlayerActivity extends Activity {
}
