/*
 * Extends UrlItem with a coverUrl string, passing id and url through.
 */
package app.model2

class CoverUrlItem(id:Int,url:String,val coverUrl:String):UrlItem(id,url)
