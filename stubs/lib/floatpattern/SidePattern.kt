// Stand-in for EasyFloat (not served): the side a float keeps to (see floatwindow.FloatWindow).
package floatpattern

enum class SidePattern { TOP }
