// Android build steps that Maven has no plugin for here. Runs in generate-sources:
// 1. unpacks every AAR dependency into target/aar and puts its classes.jar on the class paths;
// 2. runs Debian's aapt over src/main/res and the AARs' res/ into target/app.ap_, writing every
//    library's R class (the app's own R.java is committed);
// 3. adds stubs/ and the generated R classes as source roots;
// 4. writes Robolectric's test_config.properties, which points it at the manifest and app.ap_.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def resDirs = []
def packages = []
def onClassPath = new DefaultArtifactHandler('aar')
onClassPath.addedToClasspath = true
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def out = new File(aarDir, "${a.groupId}-${a.artifactId}")
    if (!out.exists()) {
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def f = new File(out, e.name)
                f.parentFile.mkdirs()
                f.withOutputStream { it << zip.getInputStream(e) }
            }
        }
    }
    a.file = new File(out, 'classes.jar')
    a.artifactHandler = onClassPath
    def res = new File(out, 'res')
    if (res.directory && res.list().length > 0) resDirs << res
    def manifest = new File(out, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/) : null
    if (pkg) packages << pkg[0][1]
}
packages = packages.unique()

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk',
        '-F', new File(target, 'app.ap_').path, '-J', gen.path,
        '--custom-package', packages[0], '--extra-packages', packages.drop(1).join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${new File(target, 'app.ap_').path}
android_custom_package=com.drasavik
"""
