// Stand-in for Google's native ad templates (part of an ad service, not rebuilt here), under the
// short name the code calls: a template style, with nothing set.
package c.b.b.a.a;

public class a {
}
