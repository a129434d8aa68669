/*
 * Open base type pairing an integer id with a url string.
 */
package app.model2

open class UrlItem(val id:Int,val url:String)
