/*
 * Declares the member-injection entry point for WelcomeActivity.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities;

public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
