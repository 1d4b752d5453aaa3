/*
 * Declares the method that injects dependencies into a NavFragment.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.nav;

public interface NavFragment_GeneratedInjector {
  void injectNavFragment(NavFragment navFragment);
}
