/*
 * Contract for returning whatever object sits at a given integer position.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.interfaces;

public interface ObjectAtPositionInterface {

    Object getObjectAtPosition(int position);
}
