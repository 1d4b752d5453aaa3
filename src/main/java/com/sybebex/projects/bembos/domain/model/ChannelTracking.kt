/*
 * Pairs a code with a label, and equality and hashing compare both values.
 */
package com.sybebex.projects.bembos.domain.model

data class ChannelTracking(val code:String,val label:String)
