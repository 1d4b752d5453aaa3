/*
 * Declares no members of its own, only the IBase loader and error callbacks.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface ILoyaltyProduct : IBase
