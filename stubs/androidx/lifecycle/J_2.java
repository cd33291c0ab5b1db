// Stand-in for an obfuscated AndroidX class: the information about one finished load.
package androidx.lifecycle;

public final class J_2 {
}
