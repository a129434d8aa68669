/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.lorlanex.android.tiku.ui.assessment;

class AssessmentPlaceholder {
}
