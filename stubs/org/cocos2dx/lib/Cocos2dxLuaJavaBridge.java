package org.cocos2dx.lib;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

/**
 * Stand-in for the Cocos2d-x Lua bridge: calls a global function of one LuaJ state, where the
 * game's Lua code is loaded. A missing global throws, as the engine's Lua state does.
 */
public class Cocos2dxLuaJavaBridge {
	public static final Globals globals = JsePlatform.standardGlobals();

	public static String CallLuaGlobalFunctionWithStringReturnString(String functionName, String value) {
		return globals.get(functionName).call(LuaValue.valueOf(value)).tojstring();
	}

	public static int CallLuaGlobalFunctionWithStringReturnInt(String functionName, String value) {
		return globals.get(functionName).call(LuaValue.valueOf(value)).toint();
	}
}
