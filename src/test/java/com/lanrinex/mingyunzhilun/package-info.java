/** The tests draw with real graphics, as the host does, so that all of them share one sandbox. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.lanrinex.mingyunzhilun;

import org.robolectric.annotation.GraphicsMode;
