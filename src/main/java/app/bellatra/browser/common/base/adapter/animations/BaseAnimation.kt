/*
 * Declares BaseAnimation as an empty marker interface without members.
 */
package app.bellatra.browser.common.base.adapter.animations

interface BaseAnimation
