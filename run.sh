#!/usr/bin/env bash
# Starts the workbench: builds if needed, then runs Equinox on the runtime in
# 001_Modulesystem/target/runtime, under xvfb-run when no display is set.
#
# Runtime layout (made by the Maven package phase of 001_Modulesystem, which calls `run.sh --gather`):
#   maven/          every bundle the plug-in needs, copied from the Maven registry, and the project's own;
#                   also the framework org.eclipse.osgi and the Equinox launcher, which config.ini leaves out
#   wrapped/        the jars of maven/ that are no OSGi bundle, wrapped with bnd
#   configuration/  config.ini: the bundles to install, their start levels and the application to run
# The UI tests boot the same config.ini in their own JVM (WorkbenchRuntime in the plug-in's tests).
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
plugin=$root/001_Modulesystem
rt=$plugin/target/runtime

# Wraps the non-bundles of maven/ into wrapped/ and writes configuration/config.ini, which
# also installs the plug-in's own jar $1.
gather() {
	mkdir -p "$rt/wrapped" "$rt/configuration"
	printf '%s\n' '-noimportjava: true' 'Export-Package: *;version=${Bundle-Version}' \
		'Import-Package: *;resolution:=optional' >"$rt/wrap.bnd"
	local jar name bsn version pid bundles="" pids=""
	for jar in "$rt"/maven/*.jar; do
		name=$(basename "$jar" .jar)
		bsn=$(unzip -p "$jar" META-INF/MANIFEST.MF | tr -d '\r' | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p')
		# commons-jxpath is a bundle whose manifest requires servlet packages
		if [ -n "$bsn" ] && [ "$bsn" != org.apache.commons.jxpath ]; then
			case $bsn in org.eclipse.osgi | org.eclipse.equinox.launcher) ;; *) bundles="$bundles,$(entry "$jar" "$bsn")" ;; esac
			continue
		fi
		# batik-css-1.17 -> org.apache.batik.css 1.17 (the CSS engine requires that name); jdom-1.1.3 -> jdom 1.1.3
		version=${name##*-}
		[ -n "$bsn" ] || bsn=$(echo "${name%-*}" | sed 's/^batik-/org.apache.batik-/; s/-/./g')
		if [ ! "$rt/wrapped/$name.jar" -nt "$jar" ]; then
			java -jar "$rt"/bnd/biz.aQute.bnd-*.jar wrap -f -b "$bsn" -v "$version" -p "$rt/wrap.bnd" \
				-o "$rt/wrapped/$name.jar" "$jar" &
			pids="$pids $!"
		fi
		bundles="$bundles,$(entry "$rt/wrapped/$name.jar" "$bsn")"
	done
	for pid in $pids; do wait "$pid"; done
	bundles="$bundles,$(entry "$1" Modulesystem.diagram)"
	cat >"$rt/configuration/config.ini" <<-EOF
	osgi.bundles=${bundles#,}
	osgi.bundles.defaultStartLevel=4
	eclipse.application=Modulesystem.diagram.application
	EOF
}

# One osgi.bundles entry: the jar by reference, with the start level the platform needs
entry() {
	local start=""
	case $2 in
		org.eclipse.equinox.common | org.apache.felix.scr | org.eclipse.equinox.event) start=@2:start ;;
		org.eclipse.core.runtime) start=@start ;;
	esac
	printf 'reference\\:file\\:%s%s' "$1" "$start"
}

if [ "${1:-}" = --gather ]; then
	gather "$2"
	exit
fi

# Build when the runtime is missing or older than a source file
if [ ! -f "$rt/configuration/config.ini" ] || [ -n "$(find "$root"/pom.xml "$root"/*/pom.xml "$root"/*/bnd.bnd "$root"/*/src \
	-newer "$rt/configuration/config.ini" -print -quit)" ]; then
	mvn -B -q -f "$root/pom.xml" package -DskipTests
fi

if [ -z "${DISPLAY:-}" ]; then
	exec xvfb-run -a "$0" "$@"
fi
# The Equinox launcher, unlike the framework's own main, ends the JVM when the application returns.
exec java -Dmodulesystem.home="$plugin/install" -Dosgi.framework="file:$(ls "$rt"/maven/org.eclipse.osgi-*.jar)" \
	-jar "$(ls "$rt"/maven/org.eclipse.equinox.launcher-*.jar)" -configuration "file:$rt/configuration/" \
	-data "$HOME/.modulesystem-workspace" -consoleLog -clean -clearPersistedState "$@"
