#!/usr/bin/env bash
# Takes first-commit files off pending-sources.txt and keeps off those that compile.
#   build/try-sources.sh src/main/java/a/B.kt src/main/java/a/C.java ...   (or a folder, or - for stdin)
# Each round builds (mvn compile); the named files that show errors go back on the list; it stops when
# the build passes or when an error lies in a file that was not named (that one is printed to mend).
set -uo pipefail
cd "$(dirname "$0")/.."
export MAVEN_OPTS="${MAVEN_OPTS_TRY:--Xmx3g -XX:+UseParallelGC}"
args=("$@")
[ "${args[0]:-}" = "-" ] && mapfile -t args
cands=()
for a in "${args[@]}"; do
  if [ -d "$a" ]; then while IFS= read -r f; do cands+=("$f"); done < <(find "$a" -name '*.kt' -o -name '*.java' | sort)
  else cands+=("$a"); fi
done
declare -A cand; for f in "${cands[@]}"; do cand["$f"]=1; done
grep -vxF -f <(printf '%s\n' "${cands[@]}") pending-sources.txt > pending-sources.tmp; mv pending-sources.tmp pending-sources.txt
round=0
while :; do
  round=$((round+1))
  mvn -B -q compile > target-try.log 2>&1 && { echo "round $round: build passes"; break; }
  # map errors in target/active-src back to src/main/java
  mapfile -t bad < <(grep -E '^\[ERROR\]' target-try.log | grep -oE '(/[^ :]*/)?(target/active-src|stubs/names|src/main/java)/[^ :]+\.(kt|java)' \
    | sed -E 's#^.*target/active-src/#src/main/java/#; s#^.*/(stubs/names/)#\1#; s#^.*/(src/main/java/)#\1#' | sort -u)
  back=(); other=()
  for f in "${bad[@]}"; do if [ -n "${cand[$f]:-}" ]; then back+=("$f"); else other+=("$f"); fi; done
  if [ ${#other[@]} -gt 0 ] || [ ${#back[@]} -eq 0 ]; then
    echo "round $round: errors outside the named files (see target-try.log):"; printf '  %s\n' "${other[@]}"
    grep -E '^\[ERROR\]' target-try.log | head -20
    break
  fi
  echo "round $round: ${#back[@]} file(s) back on the list"
  for f in "${back[@]}"; do echo "$f" >> pending-sources.txt; unset "cand[$f]"; done
  sort -o pending-sources.txt pending-sources.txt
done
kept=0; for f in "${!cand[@]}"; do kept=$((kept+1)); done
echo "off the list now: $kept of ${#cands[@]}"
