/*
 * Stand-in for the live SDK's room host activity (not served; the SDK's player host isn't rebuilt):
 * the activity a live room runs in, which the room's dialogs look for.
 */
package com.zaltenex.edu;

import androidx.fragment.app.FragmentActivity;

public class EduActivity extends FragmentActivity {
}
