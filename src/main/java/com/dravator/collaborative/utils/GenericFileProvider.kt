/*
 * An empty FileProvider subclass, so it behaves exactly like the library FileProvider.
 */
package com.dravator.collaborative.utils

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider() {

}
