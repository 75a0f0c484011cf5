/*
 * Finds classes, resources and resource bundles by trying the thread's context class loader first,
 * then the caller class's own loader, then a system-level lookup. It also builds a class path
 * string from chains of URL class loaders. The three lookup methods share one pattern: a search
 * loop moves to the parent loader only when useCaller is set, and otherwise tries just that one
 * loader. The bundle and class lookups keep the first failure they see and rethrow it only if
 * every attempt fails.
 */
package unnamed;


import org.eclipse.jetty.util.resource.Resource;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ClassLoaderUtils {
    /**
     * Walks from the given loader up its parent chain, stopping at null or at the first loader
     * that is not a URLClassLoader, so loaders above a non-URL loader are never visited. Each URL
     * is mapped to a local file through Jetty's Resource, and URLs with no file, or whose file
     * does not exist, are skipped. For a loader listing a.jar and b.jar, both present, with a
     * parent listing c.jar, the result is the three absolute paths joined by the platform
     * separator, such as ':' on Unix.
     */
    public static String getClassPath(ClassLoader loader) throws Exception {
        StringBuilder classPath = new StringBuilder();

        while (loader != null && (loader instanceof URLClassLoader)) {
            URL[] urls = ((URLClassLoader) loader).getURLs();

            if (urls != null) {
                for (int i = 0; i < urls.length; i++) {
                    File file = Resource.newResource(urls[i]).getFile();

                    if (file != null) {
                        if (!file.exists()) {
                            continue;
                        }

                        // The separator goes before every entry but the first, so the result has
                        // no leading or trailing separator, and it is an empty string when nothing
                        // qualifies.
                        if (classPath.length() > 0) {
                            classPath.append(File.pathSeparatorChar);
                        }

                        classPath.append(file.getAbsolutePath());
                    }
                }
            }
            loader = loader.getParent();
        }
        return classPath.toString();
    }

    /**
     * Get a resource URL using the Thread context class loader or the class loader of the given class.
     * 
     * @param resource name of resource
     * @param useCaller if true also searches the parent class loaders
     * @return URL to resource
     */
    public static URL getResource(Class<?> callerClass, String resource, boolean useCaller) {
        URL resourceUrl = null;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // With useCaller false this loop tries only the context loader itself; with it true, it
        // climbs the parents until one finds the resource or the chain ends at null.
        while (resourceUrl == null && loader != null) {
            resourceUrl = loader.getResource(resource);
            if (resourceUrl == null && useCaller) {
                loader = loader.getParent();
            } else {
                loader = null;
            }
        }
        // A null callerClass skips this stage, and so does a class whose getClassLoader returns
        // null, as bootstrap classes do.
        loader = (callerClass == null) ? null : callerClass.getClassLoader();
        while (resourceUrl == null && loader != null) {
            resourceUrl = loader.getResource(resource);
            if (resourceUrl == null && useCaller) {
                loader = loader.getParent();
            } else {
                loader = null;
            }
        }
        // The last resort is the system class loader's lookup; null is returned if that also finds
        // nothing.
        if (resourceUrl == null) {
            resourceUrl = ClassLoader.getSystemResource(resource);
        }
        return resourceUrl;
    }

    /**
     * Get a bundle of resources using the Thread context class loader or the class loader of the given class.
     * 
     * @param resource name of resource
     * @param useCaller if true also searches the parent class loaders
     * @return the resource bundle
     */
    public static ResourceBundle getResourceBundle(Class<?> callerClass, String resource, boolean useCaller, Locale locale) throws MissingResourceException {
        ResourceBundle resourceBundle = null;
        // Only the first MissingResourceException is kept, so the error thrown at the end comes
        // from the earliest attempt that failed.
        MissingResourceException ex = null;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        while (resourceBundle == null && loader != null) {
            try {
                resourceBundle = ResourceBundle.getBundle(resource, locale, loader);
            } catch (MissingResourceException mrEx) {
                if (ex == null) {
                    ex = mrEx;
                }
            }
            if (resourceBundle == null && useCaller) {
                loader = loader.getParent();
            } else {
                loader = null;
            }
        }
        loader = (callerClass == null) ? null : callerClass.getClassLoader();
        while (resourceBundle == null && loader != null) {
            try {
                resourceBundle = ResourceBundle.getBundle(resource, locale, loader);
            } catch (MissingResourceException mrEx) {
                if (ex == null) {
                    ex = mrEx;
                }
            }
            if (resourceBundle == null && useCaller) {
                loader = loader.getParent();
            } else {
                loader = null;
            }
        }
        // This fallback always runs while nothing has been found, so ex is already set by the time
        // the throw below can be reached.
        if (resourceBundle == null) {
            try {
                resourceBundle = ResourceBundle.getBundle(resource, locale);
            } catch (MissingResourceException mrEx) {
                if (ex == null) {
                    ex = mrEx;
                }
            }
        }
        if (resourceBundle == null) {
            throw ex;
        }
        return resourceBundle;
    }

    public static Class loadClass(Class callerClass, String name) throws ClassNotFoundException {
        // Delegates with useCaller false, so neither stage climbs to parent loaders.
        return loadClass(callerClass, name, false);
    }

    public static Class loadClass(Class callerClass, String name, boolean useCaller) throws ClassNotFoundException {
        Class clazz = null;
        ClassLoader loader = null;
        ClassNotFoundException ex = null;
        loader = Thread.currentThread().getContextClassLoader();
        while (clazz == null && loader != null) {
            try {
                clazz = loader.loadClass(name);
            } catch (ClassNotFoundException nfEx) {
                if (ex == null) {
                    ex = nfEx;
                }
            }
            if (clazz == null && useCaller) {
                loader = loader.getParent();
            } else {
                loader = null;
            }
        }
        loader = (callerClass == null) ? null : callerClass.getClassLoader();
        while (clazz == null && loader != null) {
            try {
                clazz = loader.loadClass(name);
            } catch (ClassNotFoundException nfEx) {
                if (ex == null) {
                    ex = nfEx;
                }
            }
            if (clazz == null && useCaller) {
                loader = loader.getParent();
            } else {
                loader = null;
            }
        }
        if (clazz == null) {
            try {
                // One-argument Class.forName uses the loader of the calling class, here this
                // utility class, and initializes the class it loads.
                clazz = Class.forName(name);
            } catch (ClassNotFoundException nfEx) {
                if (ex == null) {
                    ex = nfEx;
                }
            }
        }
        if (clazz == null) {
            throw ex;
        }
        return clazz;
    }
}
