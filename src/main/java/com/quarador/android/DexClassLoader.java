package com.quarador.android;

/**
 * 类加载机
 *
 */
public class DexClassLoader extends dalvik.system.DexClassLoader {

	/**
	 * 构造函数
	 * 
	 * @param dexPath
	 *            DEX源文件路径
	 * @param optimizedDirectory
	 *            解压类的路径
	 * @param libraryPath
	 *            动态库路径
	 * @param parent
	 *            父加载机
	 */
	public DexClassLoader(String dexPath, String optimizedDirectory, String libraryPath, ClassLoader parent) {
		super(dexPath, optimizedDirectory, libraryPath, parent);
	}

	/**
	 * 先用本类加载器查找类，然后再交给super.loadClass加载，加载成功则使用其结果
	 * @param name
	 *            类名
	 * @return 找到加载则返回类，否则为空
	 */
	public Class<?> findLocalClass(String name) {
		// The finally block always runs, so the result is whatever super.loadClass returns; it is
		// null only when loadClass throws ClassNotFoundException.
		Class<?> rs = null;
		try {
			rs = findClass(name);
		} catch (Exception e) {
		} finally {
			try {
				rs = super.loadClass(name);
			} catch (ClassNotFoundException e1) {

			}
		}
		return rs;
	}

}
