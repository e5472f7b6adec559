package com.quarador.android;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.PathClassLoader;

/**
 * 把模块的 dex 注入到应用的类加载器: appends the module loader's dex elements to the
 * application loader's list (BaseDexClassLoader.pathList.dexElements), so the app finds module
 * classes by name. clean puts the application loader's own list back.
 */
public class ClassInject {
	private PathClassLoader injected = null;// 已被注入的应用类加载器
	private Object original = null;// 注入前的 dexElements

	public void inject(PathClassLoader app, dalvik.system.DexClassLoader module) throws Exception {
		Object appPath = pathList(app);
		Field field = appPath.getClass().getDeclaredField("dexElements");
		field.setAccessible(true);
		Object appElements = field.get(appPath);
		Object moduleElements = field.get(pathList(module));
		int n = Array.getLength(appElements), m = Array.getLength(moduleElements);
		for (int i = 0; i < n; i++) {
			if (m > 0 && Array.get(appElements, i) == Array.get(moduleElements, 0)) {
				return;// 已注入
			}
		}
		Object all = Array.newInstance(appElements.getClass().getComponentType(), n + m);
		System.arraycopy(appElements, 0, all, 0, n);
		System.arraycopy(moduleElements, 0, all, n, m);
		field.set(appPath, all);
		if (injected != app) {
			injected = app;
			original = appElements;
		}
	}

	/**
	 * @return true when the loader holds only its own dex again (also when nothing was injected),
	 *         false when the injection could not be undone.
	 */
	public boolean clean(PathClassLoader app) {
		try {
			if (app != null && app == injected) {
				Object appPath = pathList(app);
				Field field = appPath.getClass().getDeclaredField("dexElements");
				field.setAccessible(true);
				field.set(appPath, original);
				injected = null;
				original = null;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static Object pathList(BaseDexClassLoader loader) throws Exception {
		Field field = BaseDexClassLoader.class.getDeclaredField("pathList");
		field.setAccessible(true);
		return field.get(loader);
	}
}
