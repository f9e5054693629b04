#!/bin/sh
# Starts the app under Robolectric from a plain main(), outside surefire (builds first if needed).
#   ./run-app.sh [click:ID_OR_TEXT | type:ID=TEXT | back | wait:MS] ...
set -e
cd "$(dirname "$0")"
[ -f target/test-classpath.txt ] && [ -d target/test-classes ] || mvn -B -q -DskipTests test-compile
# the WeChat SDK's classes.jar (class version 51) has no stack map frames: the verifier of app-loaded classes is off
exec java -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:target/aar/test-classes:$(cat target/test-classpath.txt)" \
  com.app.tideswing.RunApp "$@"
