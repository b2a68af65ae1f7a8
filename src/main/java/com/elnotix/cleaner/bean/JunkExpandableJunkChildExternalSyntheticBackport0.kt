/*
 * Declares an empty class that has no members, no state and no behavior.
 */
package com.elnotix.cleaner.bean

class `JunkExpandable$JunkChild$$ExternalSyntheticBackport0` {
}
