// Stand-in for Google's native ad templates (part of an ad service, not rebuilt here): a template
// style, with nothing set.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
