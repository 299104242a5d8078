/*
 * Resolves Injectable types to instances. Only Log is served, by DebugLog.LEGACY_LOG, and any
 * other class raises IllegalArgumentException. The static i shortcut delegates to the public,
 * non-final INSTANCE, so assigning a TestToolsInjector there switches Log to ConsoleLog.INSTANCE.
 */
package com.lorlebex.tools;

import com.lorlebex.tools.util.Injectable;
import com.lorlebex.tools.util.Injector;
import com.lorlebex.tools.util.log.ConsoleLog;
import com.lorlebex.tools.util.log.Log;

public class ToolsInjector implements Injector {

	public static ToolsInjector INSTANCE = new ToolsInjector();

	public static <T extends Injectable> T i(Class<T> cls) {
		return INSTANCE.inject(cls);
	}

	@Override
	public <T extends Injectable> T inject(Class<T> cls) {
		if (cls.equals(Log.class)) {
			return (T) DebugLog.LEGACY_LOG;
		}
		throw new IllegalArgumentException("no implementation for " +
				Injectable.class.getSimpleName() + " '" + cls.getName() + "'!");
	}

	public static class TestToolsInjector extends ToolsInjector {

		@Override
		public <T extends Injectable> T inject(Class<T> cls) {
			if (cls.equals(Log.class)) {
				return (T) ConsoleLog.INSTANCE;
			}
			// Non-Log classes still throw through the parent.
			return super.inject(cls);
		}
	}
}
