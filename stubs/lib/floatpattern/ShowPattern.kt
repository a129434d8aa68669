// Stand-in for EasyFloat (not served): where a float shows (see floatwindow.FloatWindow).
package floatpattern

enum class ShowPattern { FOREGROUND }
