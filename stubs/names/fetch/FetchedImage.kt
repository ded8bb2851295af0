// fetch.FetchedImage hands on to coil3.fetch.SourceFetchResult (source, mimeType, dataSource).
package fetch

typealias FetchedImage = coil3.fetch.SourceFetchResult
