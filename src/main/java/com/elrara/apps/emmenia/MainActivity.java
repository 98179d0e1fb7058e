package com.elrara.apps.emmenia;

/**
 * Base of the home screen.
 */
public class MainActivity extends HandleJumpMainActivity {
}
