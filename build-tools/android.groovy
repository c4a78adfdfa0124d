// Android build steps Maven lacks, run at generate-sources by gmavenplus:
//  1. each resolved AAR: unpacked, its classes.jar (with libs/*.jar) put on the class path;
//  2. the sources of src/main/java, less the staging list (property android.excluded), copied to staged-src;
//  3. app and library resources rewritten where Debian's aapt 1 cannot read them, library manifests merged,
//     one `aapt package` run, and the R classes (the app's, the extra packages', each library's) compiled
//     into target/classes;
//  4. com/android/tools/test_config.properties written for Robolectric.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import javax.tools.ToolProvider
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def base = project.basedir
def target = new File(project.build.directory)
def work = new File(target, 'android')
def appPackage = project.properties['android.package']
def extraPackages = project.properties['android.extraPackages']
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def ANDROID = 'http://schemas.android.com/apk/res/android'

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

// 1. AARs
def libs = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(work, "aars/${a.groupId}_${a.artifactId}_${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) unzip(a.file, dir)
    def classes = new File(dir, 'classes.jar')
    def extra = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
    def jar = classes
    if (extra || !classes.exists()) {
        jar = new File(dir, 'merged-classes.jar')
        if (!jar.exists()) {
            def seen = [] as Set
            new ZipOutputStream(new FileOutputStream(jar)).withCloseable { out ->
                ([classes] + extra).findAll { it.exists() }.each { f ->
                    new ZipFile(f).withCloseable { z ->
                        z.entries().each { ZipEntry e ->
                            if (e.directory || !seen.add(e.name)) return
                            out.putNextEntry(new ZipEntry(e.name))
                            out << z.getInputStream(e)
                            out.closeEntry()
                        }
                    }
                }
            }
        }
    }
    a.file = jar
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.extension = 'jar'
    handler.language = 'java'
    a.artifactHandler = handler
    if (a.scope != 'test') libs << dir
}

// The API stand-in (stubs/) is compiled with the tests, which start it.
project.addTestCompileSourceRoot(new File(base, 'stubs/java').path)

// 2. Staged sources
def src = new File(base, 'src/main/java')
def staged = new File(target, 'staged-src')
def excluded = (project.properties['android.excluded'] ?: '').readLines()*.trim().findAll { it } as Set
staged.deleteDir()
src.eachFileRecurse { f ->
    if (f.isDirectory()) return
    def rel = src.toPath().relativize(f.toPath()).toString()
    if (rel in excluded) return
    def out = new File(staged, rel)
    out.parentFile.mkdirs()
    out.bytes = f.bytes
}

// 3. Resources. Inputs unchanged since the last run: nothing to do.
def appRes = new File(base, 'src/main/res')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def stamp = new File(work, 'resources.stamp')
def inputs = [manifest, appRes, new File(base, 'build-tools/android.groovy'), new File(base, 'pom.xml')]
def newest = inputs.collect { f -> f.isDirectory() ? ([f.lastModified()] + f.listFiles().collect { d -> d.isDirectory() ? ([d.lastModified()] + d.listFiles()*.lastModified()).max() : d.lastModified() }).max() : f.lastModified() }.max()
def key = "${newest} ${libs*.name.join(',')}".toString()
def apk = new File(work, 'resources.ap_')
def mergedManifest = new File(work, 'AndroidManifest.xml')
def rClasses = new File(target, 'classes')
if (!(stamp.exists() && stamp.text == key && apk.exists() && new File(rClasses, appPackage.replace('.', '/') + '/R.class').exists())) {
    def resDir = new File(work, 'res')
    resDir.deleteDir()
    // macros (material 1.9+): collected from every library, inlined where referenced
    def macros = [:]
    libs.findAll { new File(it, 'res').exists() }.each { lib ->
        new File(lib, 'res').eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values'))
                (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
    def rewrite = { File from, File to ->
        from.eachFileRecurse { f ->
            if (f.isDirectory()) return
            def rel = from.toPath().relativize(f.toPath()).toString()
            def folder = rel.tokenize('/')[0]
            def v = (folder =~ /-v(\d+)(-|$)/)
            if (v.find() && v.group(1).toInteger() >= 30) return
            if (folder.startsWith('navigation')) rel = rel.replaceFirst('navigation', 'xml')
            def out = new File(to, rel)
            out.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
            def t = f.getText('UTF-8')
            t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
            t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
            t = t.replaceAll(/@navigation\//, '@xml/')
            t = t.replaceAll(/\s*android:lStar="[^"]*"/, '')
            if (folder.startsWith('values')) {
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<attr name="android:lStar"[^>]*\/>/, '')
                t = t.replaceAll(/<item name="android:lStar">[^<]*<\/item>/, '')
                t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                t = t.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                    def names = [] as Set
                    block = block.replaceAll(/<attr\b[^>]*\bname="android:[^"]+"[^>]*>/) { String a -> a.replaceAll(/\s+format="[^"]*"/, '') }
                    block.replaceAll(/(?s)<attr name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, n, rest -> names.add(n) ? all : '' }
                }
            }
            if (folder.startsWith('layout')) t = t.replaceAll(/"@id\//, '"@+id/')
            out.setText(t, 'UTF-8')
        }
    }
    def resDirs = []
    if (appRes.exists()) { rewrite(appRes, new File(resDir, 'app')); resDirs << new File(resDir, 'app') }
    libs.each { lib ->
        def r = new File(lib, 'res')
        if (!r.exists()) return
        def out = new File(resDir, lib.name)
        out.mkdirs()
        rewrite(r, out)
        resDirs << out
    }

    // manifests: the libraries' permissions and <application> children merged into the app's
    def dbf = DocumentBuilderFactory.newInstance()
    dbf.namespaceAware = true
    def parse = { File f -> dbf.newDocumentBuilder().parse(new ByteArrayInputStream(f.getText('UTF-8').replace('${applicationId}', appPackage).getBytes('UTF-8'))) }
    def doc = parse(manifest)
    def root = doc.documentElement
    def app = root.getElementsByTagName('application').item(0)
    def named = [:]
    def children = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it.nodeType == 1 } }
    children(root).each { named[it.tagName + ':' + it.getAttributeNS(ANDROID, 'name')] = it }
    children(app).each { named[it.tagName + ':' + it.getAttributeNS(ANDROID, 'name')] = it }
    libs.each { lib ->
        def m = parse(new File(lib, 'AndroidManifest.xml')).documentElement
        def add = { el, parent ->
            def k = el.tagName + ':' + el.getAttributeNS(ANDROID, 'name')
            def have = named[k]
            if (have == null) { named[k] = parent.appendChild(doc.importNode(el, true)); return }
            children(el).each { c ->
                def ck = c.tagName + ':' + c.getAttributeNS(ANDROID, 'name')
                if (!children(have).any { it.tagName + ':' + it.getAttributeNS(ANDROID, 'name') == ck }) have.appendChild(doc.importNode(c, true))
            }
        }
        children(m).findAll { it.tagName in ['uses-permission', 'permission'] }.each { add(it, root) }
        def la = m.getElementsByTagName('application').item(0)
        if (la != null) children(la).each { add(it, app) }
    }
    work.mkdirs()
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(mergedManifest))

    def gen = new File(work, 'gen')
    gen.deleteDir(); gen.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', mergedManifest.path, '-I', frameworkRes,
               '-J', gen.path, '-F', apk.path, '--output-text-symbols', work.path]
    if (extraPackages) cmd += ['--extra-packages', extraPackages]
    resDirs.each { cmd += ['-S', it.path] }
    def p = cmd.execute()
    def err = new StringBuffer()
    p.consumeProcessOutput(err, err)
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

    // symbols: the app's final ids
    def symbols = [:]
    new File(work, 'R.txt').eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m.matches()) symbols[m.group(2) + '/' + m.group(3)] = [m.group(1), m.group(4)]
    }
    // R.navigation: the navigation graphs, compiled as xml, under the same ids
    def navNames = []
    if (appRes.exists()) appRes.eachFileMatch(~/navigation.*/) { d -> d.eachFile { navNames << it.name.replaceAll(/\.xml$/, '') } }
    gen.eachFileRecurse { f ->
        if (f.name != 'R.java' || !navNames) return
        def nav = 'public static final class navigation {\n' + navNames.unique().collect { n ->
            "public static final int ${n}=${symbols['xml/' + n][1]};" }.join('\n') + '\n}\n'
        def t = f.text
        f.text = t.substring(0, t.lastIndexOf('}')) + nav + '}\n'
    }
    // each library's R, from its R.txt with the final ids
    def byPackage = [:]
    libs.each { lib ->
        def rtxt = new File(lib, 'R.txt')
        if (!rtxt.exists() || rtxt.length() == 0) return
        def pkg = parse(new File(lib, 'AndroidManifest.xml')).documentElement.getAttribute('package')
        def entries = byPackage.computeIfAbsent(pkg) { [:] }
        rtxt.eachLine { l ->
            def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
            if (!m.find()) return
            def type = m.group(2), name = m.group(3)
            def s = symbols[type + '/' + name]
            if (s == null && name.endsWith('_android_lStar')) s = symbols[type + '/' + name.replace('_android_lStar', '_lStar')]
            if (s == null) s = m.group(1) == 'int' ? ['int', '0'] : ['int[]', '{ }']
            entries.computeIfAbsent(type) { [:] }[name] = s
        }
    }
    byPackage.each { pkg, types ->
        if (pkg == appPackage || pkg in (extraPackages ?: '').split(',')) return
        def f = new File(gen, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.withWriter('UTF-8') { w ->
            w << "package ${pkg};\npublic final class R {\n"
            types.each { type, fields ->
                w << "public static final class ${type} {\n"
                fields.each { n, s -> w << "public static final ${s[0]} ${n} = ${s[0] == 'int' ? s[1] : 'new int[]' + s[1]};\n" }
                w << "}\n"
            }
            w << "}\n"
        }
    }
    def sources = []
    gen.eachFileRecurse { if (it.name.endsWith('.java')) sources << it.path }
    rClasses.mkdirs()
    def javac = ToolProvider.systemJavaCompiler
    if (javac.run(null, null, null, ['-nowarn', '-encoding', 'UTF-8', '-d', rClasses.path] + sources as String[]) != 0)
        throw new RuntimeException('compiling the R classes failed')
    stamp.text = key
}

// 4. Robolectric's test config
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${mergedManifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=${appPackage}\n"
