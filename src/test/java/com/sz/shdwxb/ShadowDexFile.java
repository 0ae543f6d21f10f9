package com.sz.shdwxb;

import dalvik.system.DexFile;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's dex file under Robolectric: ARouter finds its generated route classes
 * by reading the APK's dex entries, so the entries are the route classes on the classpath.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Package folder of ARouter's generated route classes; each file in it is reported as one dex
     * entry.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * Robolectric runs this in place of the real constructor, so no file is opened and fileName is
     * ignored.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        List<String> names = new ArrayList<>();
        // Every classpath root that holds the folder adds its files.
        for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES))) {
            // Works only for a folder on disk: a jar URL is not a file URI and makes File throw.
            // list() gives null for a non-directory.
            String[] files = new File(url.toURI()).list();
            for (String file : files == null ? new String[0] : files) {
                // Example: A.class gives com.alibaba.android.arouter.routes.A.
                names.add(ROUTES.replace('/', '.') + "." + file.replace(".class", ""));
            }
        }
        return Collections.enumeration(names);
    }

    /**
     * Nothing was opened, so there is nothing to release.
     */
    @Implementation
    protected void close() {
    }
}
