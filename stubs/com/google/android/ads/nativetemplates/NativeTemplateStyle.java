// Stand-in for Google's native ad templates (part of an ad service, not rebuilt here): a template
// style, as its short name.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle extends c.b.b.a.a.a {
}
