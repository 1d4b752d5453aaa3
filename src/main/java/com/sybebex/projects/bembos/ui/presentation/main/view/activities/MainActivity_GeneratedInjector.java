/*
 * Declares the method Hilt's component implements to inject MainActivity.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
