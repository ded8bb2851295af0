// Runs inside the Maven build (gmavenplus, generate-sources). It does what Maven alone cannot do for an
// Android app:
//  1. source roots: src/main/java less the files named in pending-sources.txt (a tree of links in
//     target/active-src), plus stubs/names and the generated R classes;
//  2. libraries: the coordinates in build/libraries.txt, resolved through their Gradle module metadata
//     (.module: Android variant, else JVM; available-at; constraints; highest version wins; the POM where
//     there is no .module), AARs unpacked to their classes.jar and libs/*.jar, all put on the class path;
//  3. resources: one aapt run over src/main/res and every AAR's res/ gives the resource apk for Robolectric
//     and the R classes of the app and of every library package.
import groovy.json.JsonSlurper
import java.nio.file.*
import java.security.MessageDigest
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactDescriptorRequest

def base = project.basedir
def target = new File(project.build.directory)
target.mkdirs()

// ---- 1. source roots -------------------------------------------------------------------------
def pendingFile = new File(base, 'pending-sources.txt')
def pending = pendingFile.exists() ? pendingFile.readLines()*.trim().findAll { it && !it.startsWith('#') } as Set : [] as Set
def mainJava = new File(base, 'src/main/java')
def active = new File(target, 'active-src')
// a full build each time: classes of files now pending must not linger
new File(target, 'classes').deleteDir()
if (active.exists()) active.deleteDir()
def kept = 0
mainJava.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = base.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (!(rel.endsWith('.kt') || rel.endsWith('.java')) || pending.contains(rel)) return
    def link = new File(active, mainJava.toPath().relativize(f.toPath()).toString())
    link.parentFile.mkdirs()
    Files.createSymbolicLink(link.toPath(), f.toPath().toAbsolutePath())
    kept++
}
active.mkdirs()
log.info("Sources: ${kept} of src/main/java built, ${pending.size()} pending")
def generatedR = new File(target, 'generated-sources/r')
project.compileSourceRoots.remove(mainJava.absolutePath)
project.compileSourceRoots.remove(mainJava.path)
[active, new File(base, 'stubs/names'), new File(base, 'stubs/cast'), generatedR].each { if (!project.compileSourceRoots.contains(it.absolutePath)) project.addCompileSourceRoot(it.absolutePath) }
// the backend stand-in: on the test class path only, its data file (catalog.json) as a test resource
def backendStub = new File(base, 'stubs/backend')
if (!project.testCompileSourceRoots.contains(backendStub.absolutePath)) project.addTestCompileSourceRoot(backendStub.absolutePath)
if (!project.testResources.any { it.directory == backendStub.absolutePath }) {
    def res = new org.apache.maven.model.Resource()
    res.directory = backendStub.absolutePath
    res.targetPath = 'backend'
    res.includes = ['*.json']
    project.addTestResource(res)
}

// ---- 2. libraries ----------------------------------------------------------------------------
RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def json = new JsonSlurper()

def fetch = { String coords ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(coords), repos, null)).artifact.file
    } catch (Exception ignored) { null }
}
def newer = { String a, String b -> a == null ? b : (b == null ? a : (new ComparableVersion(a) >= new ComparableVersion(b) ? a : b)) }
def versionOf = { Map v ->
    if (v == null) return null
    String s = v.strictly ?: v.requires ?: v.prefers
    if (s == null) return null
    if (s.startsWith('[') || s.startsWith('(')) s = s.substring(1).split(',')[0].replace(']', '').replace(')', '').trim()
    s ?: null
}
def platformScore = { Map attrs ->
    def usage = attrs['org.gradle.usage']
    def category = attrs['org.gradle.category'] ?: 'library'
    def platform = attrs['org.jetbrains.kotlin.platform.type']
    def env = attrs['org.gradle.jvm.environment']
    if (category != 'library' || !(usage in ['java-runtime', 'java-api'])) return -1
    if (platform != null && !(platform in ['androidJvm', 'jvm'])) return -1
    if (attrs['org.gradle.docstype'] || attrs['org.gradle.dependency.bundling'] == 'shadowed') return -1
    int score = usage == 'java-runtime' ? 1 : 0
    if (platform == 'androidJvm' || env == 'android') score += 4
    if (attrs['com.android.build.api.attributes.BuildTypeAttr'] == 'release') score += 2
    if (env == 'standard-jvm') score -= 1
    score
}

// metadata of one module: [deps: [[ga, version]], constraints: [[ga, version]], files: [coords]]
def metaCache = [:]
def metadata
metadata = { String g, String a, String v ->
    def key = "$g:$a:$v".toString()
    if (metaCache.containsKey(key)) return metaCache[key]
    def result = [deps: [], constraints: [], files: []]
    metaCache[key] = result
    def moduleFile = fetch("$g:$a:module:$v")
    if (moduleFile != null) {
        def mod = json.parse(moduleFile)
        def variants = (mod.variants ?: []).findAll { platformScore(it.attributes ?: [:]) >= 0 }
        def platformVariant = (mod.variants ?: []).find { (it.attributes ?: [:])['org.gradle.category'] in ['platform', 'enforced-platform'] }
        def chosen = variants.max { platformScore(it.attributes ?: [:]) }
        if (chosen == null && platformVariant != null) chosen = platformVariant
        if (chosen != null) {
            if (chosen['available-at']) {
                def at = chosen['available-at']
                def other = metadata(at.group, at.module, at.version)
                result.deps << [ "${at.group}:${at.module}".toString(), at.version ]
                return result
            }
            (chosen.dependencies ?: []).each { d ->
                def ver = versionOf(d.version)
                if ((d.attributes ?: [:])['org.gradle.category'] in ['platform', 'enforced-platform']) {
                    if (ver) result.constraints.addAll(metadata(d.group, d.module, ver).constraints)
                } else if (ver) {
                    result.deps << ["${d.group}:${d.module}".toString(), ver]
                }
            }
            (chosen.dependencyConstraints ?: []).each { d ->
                def ver = versionOf(d.version)
                if (ver) result.constraints << ["${d.group}:${d.module}".toString(), ver]
            }
            (chosen.files ?: []).each { f ->
                String name = f.url ?: f.name
                String stem = "$a-$v".toString()
                if (!name.startsWith(stem)) return
                String rest = name.substring(stem.length())
                int dot = rest.lastIndexOf('.')
                String ext = rest.substring(dot + 1)
                String classifier = rest.substring(0, dot).replaceFirst('^-', '')
                if (ext in ['aar', 'jar']) result.files << (classifier ? "$g:$a:$ext:$classifier:$v" : "$g:$a:$ext:$v").toString()
            }
        }
        return result
    }
    // no .module: the POM, read by Maven's own descriptor reader
    try {
        def desc = system.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(new AetherArtifact("$g:$a:pom:$v"), repos, null))
        desc.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime', ''] }.each { d ->
            result.deps << ["${d.artifact.groupId}:${d.artifact.artifactId}".toString(), d.artifact.baseVersion]
        }
    } catch (Exception e) { log.warn("No descriptor for $key: ${e.message}") }
    result.files << "$g:$a:aar:$v".toString() << "$g:$a:jar:$v".toString()
    result.pom = true
    result
}

def rootLines = new File(base, 'build/libraries.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
def scopes = [test: [] as Set, compile: [] as Set]
def resolveGraph = { List roots ->
    def selected = new LinkedHashMap<String, String>()
    def constraints = [:]
    def queue = new ArrayDeque<String>()
    def want = { String ga, String v ->
        def best = newer(newer(selected[ga], v), constraints[ga])
        if (selected[ga] != best) { selected[ga] = best; queue << ga }
    }
    roots.each { r -> def p = r.split(':'); want("${p[0]}:${p[1]}".toString(), p[2]) }
    while (queue) {
        def ga = queue.poll()
        def (g, a) = ga.split(':')
        def m = metadata(g, a, selected[ga])
        m.constraints.each { c ->
            constraints[c[0]] = newer(constraints[c[0]], c[1])
            if (selected.containsKey(c[0])) want(c[0], c[1])
        }
        m.deps.each { d -> want(d[0], d[1]) }
    }
    selected
}
def mainRoots = rootLines.findAll { !it.endsWith(' test') }
def testRoots = rootLines.findAll { it.endsWith(' test') }.collect { it.split(' ')[0] }
def mainGraph = resolveGraph(mainRoots)
def fullGraph = resolveGraph(mainRoots + testRoots)

def aarDir = new File(target, 'aar')
def libraries = []   // [ga, version, scope, jars, aarRoot]
fullGraph.each { ga, v ->
    def (g, a) = ga.split(':')
    def m = metadata(g, a, v)
    def scope = mainGraph.containsKey(ga) ? 'compile' : 'test'
    def files = m.files
    if (m.pom) { def aar = fetch(files[0]); files = aar ? [files[0]] : [files[1]] }
    files.each { coords ->
        def file = fetch(coords)
        if (file == null) { if (!m.pom) log.warn("Cannot fetch $coords"); return }
        if (file.name.endsWith('.aar')) {
            def root = new File(aarDir, "$g-$a-$v")
            def done = new File(root, '.unpacked')
            if (!done.exists()) {
                root.deleteDir(); root.mkdirs()
                new java.util.zip.ZipFile(file).withCloseable { zip ->
                    zip.entries().each { e ->
                        def out = new File(root, e.name)
                        if (!out.canonicalPath.startsWith(root.canonicalPath)) return
                        if (e.directory) { out.mkdirs(); return }
                        out.parentFile.mkdirs()
                        zip.getInputStream(e).withCloseable { out.bytes = it.bytes }
                    }
                }
                done.text = 'ok'
            }
            def jars = []
            if (new File(root, 'classes.jar').exists()) jars << new File(root, 'classes.jar')
            new File(root, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << it }
            libraries << [ga, v, scope, jars, root]
        } else {
            libraries << [ga, v, scope, [file], null]
        }
    }
}

// join with what Maven resolved: one version of each library, the higher
def ours = libraries.collectEntries { [(it[0]): it[1]] }
def artifacts = new LinkedHashSet(project.artifacts.findAll { art ->
    def v = ours["${art.groupId}:${art.artifactId}".toString()]
    if (v == null) return true
    if (new ComparableVersion(art.baseVersion) > new ComparableVersion(v)) { ours.remove("${art.groupId}:${art.artifactId}".toString()); return true }
    false
})
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
libraries.findAll { ours.containsKey(it[0]) }.each { lib ->
    def (g, a) = lib[0].split(':')
    lib[3].eachWithIndex { File jar, int i ->
        def art = new DefaultArtifact(g, i == 0 ? a : "$a--${jar.name}".toString(), lib[1], lib[2], 'jar', null, handler)
        art.file = jar
        art.resolved = true
        artifacts << art
    }
}
project.resolvedArtifacts = artifacts
log.info("Libraries: ${libraries.size()} resolved through module metadata")

// ---- 3. resources ----------------------------------------------------------------------------
def frameworkRes = new File('/usr/share/android-framework-res/framework-res.apk')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def resApk = new File(target, 'resources.ap_')
def aars = libraries.findAll { it[4] != null && ours.containsKey(it[0]) }.collect { it[4] }.unique()
def resDirs = [new File(base, 'src/main/res')]
def packages = []
aars.each { root ->
    def m = new File(root, 'AndroidManifest.xml')
    if (m.exists()) {
        def pkg = (m.text =~ /package\s*=\s*"([^"]+)"/)
        if (pkg.find()) packages << pkg.group(1)
    }
}
packages = packages.unique()
def digest = MessageDigest.getInstance('SHA-256')
([manifest] + new File(base, 'src/main/res').with { d -> def l = []; if (d.exists()) d.eachFileRecurse(groovy.io.FileType.FILES) { l << it }; l.sort() }).each {
    digest.update(it.path.bytes); digest.update(it.bytes)
}
aars.each { digest.update(it.name.bytes) }
def stamp = digest.digest().encodeHex().toString()
def stampFile = new File(target, 'resources.stamp')
if (!(stampFile.exists() && stampFile.text == stamp && resApk.exists() && generatedR.exists())) {
    // the attributes the framework that aapt reads knows
    def known = [] as Set
    def dump = ['aapt', 'dump', 'resources', frameworkRes.path].execute().text
    (dump =~ /spec resource 0x01[0-9a-f]{6} android:attr\/(\w+)/).each { known << it[1] }
    def fixed = new File(target, 'aar-res')
    fixed.deleteDir()
    aars.each { root ->
        def res = new File(root, 'res')
        if (!res.exists()) return
        def out = new File(fixed, root.name)
        res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            def dest = new File(out, res.toPath().relativize(f.toPath()).toString())
            dest.parentFile.mkdirs()
            if (f.name.endsWith('.xml')) {
                def text = f.getText('UTF-8')
                text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                text = text.replaceAll(/(?s)<macro\b.*?<\/macro>/, '').replaceAll(/(?s)<overlayable\b.*?<\/overlayable>/, '')
                text = text.replaceAll(/(?s)<staging-public-group\b.*?<\/staging-public-group>/, '').replaceAll(/<public\b[^>]*\/>/, '')
                text = text.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, name -> name in known ? all : '' }
                text = text.replaceAll(/<item name="android:(\w+)"[^>]*\/>/) { all, name -> name in known ? all : '' }
                text = text.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, name -> name in known ? all : '' }
                text = text.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, name -> name in known || name == 'id' ? all : '' }
                dest.setText(text, 'UTF-8')
            } else {
                dest.bytes = f.bytes
            }
        }
        resDirs << out
    }
    generatedR.deleteDir(); generatedR.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
               '-I', frameworkRes.path, '-F', resApk.path, '-J', generatedR.path]
    if (packages) cmd += ['--extra-packages', packages.join(':')]
    resDirs.findAll { it.exists() }.each { cmd += ['-S', it.path] }
    def proc = cmd.execute()
    def err = new StringBuffer()
    proc.consumeProcessErrorStream(err)
    proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")
    stampFile.text = stamp
}

// Robolectric reads these from the test class path
def testConfig = new File(target, 'test-config/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
def pkgName = (manifest.text =~ /package\s*=\s*"([^"]+)"/)
pkgName.find()
testConfig.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${resApk.absolutePath}\nandroid_custom_package=${pkgName.group(1)}\n"

// Robolectric's native graphics (GraphicsMode NATIVE) look up "fonts/" on the test class path; the app's package
// `fonts` (target/classes/fonts) would be found first and give no system fonts. The system fonts of
// nativeruntime-dist-compat (without the large CJK collections) go ahead of it into the test classes.
def distCompat = project.dependencyManagement?.dependencies?.find { it.artifactId == 'nativeruntime-dist-compat' }
if (distCompat) {
    def fontsOut = new File(project.build.testOutputDirectory, 'fonts')
    def fontsJar = new File(repoSession.localRepository.basedir,
        "org/robolectric/nativeruntime-dist-compat/${distCompat.version}/nativeruntime-dist-compat-${distCompat.version}.jar")
    if (!new File(fontsOut, 'fonts.xml').exists() && fontsJar.exists()) {
        new java.util.zip.ZipFile(fontsJar).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory || !e.name.startsWith('fonts/') || e.name.startsWith('fonts/NotoSansCJK')) return
                def dest = new File(project.build.testOutputDirectory, e.name)
                dest.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { dest.bytes = it.bytes }
            }
        }
    }
}
