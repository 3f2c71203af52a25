/*
 * Reads a tab-separated file into a collection whose text has its stop words removed and its words
 * stemmed. It then scores each document against the command-line query words and prints document
 * ids from highest to lowest score. The builder and the query share one stemmer, so query words
 * are reduced the same way as the document text before they are matched. Each document gets its
 * own Dirichlet-smoothed model over the whole collection. One scoring object is reused by swapping
 * that model in before every evaluate.
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.obretix.sticktools.Smooth;
import net.obretix.sticktools.StopWord;
import net.obretix.sticktools.model.BiLayerModelBuilder;
import net.obretix.sticktools.model.DocCollection;
import net.obretix.sticktools.model.DocumentModel;
import net.obretix.sticktools.model.SmoothedModel;
import net.obretix.sticktools.score.DefaultScoringMethod;
import net.obretix.sticktools.stemmer.KrovetzStemmer;
import net.obretix.sticktools.stemmer.Stemmer;

/**
 * Ranks the documents of a file, one a line as docid TAB text, for the query words that follow.
 * Run after the build: java -cp target/classes examples/Search.java examples/docs.txt running cats
 */
public class Search {
	public static void main(String[] args) throws Exception {
		Stemmer stemmer = KrovetzStemmer.getInstance();
		BiLayerModelBuilder builder = new BiLayerModelBuilder();
		builder.setStopWord(StopWord.DEFAULT);
		builder.setStemmer(stemmer);
		// The split limit of 2 keeps any further tabs inside the text. A line without a tab gives
		// one field and is skipped.
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			String[] fields = line.split("\t", 2);
			if (fields.length == 2) {
				builder.add(fields[0], fields[1]);
			}
		}
		DocCollection<DocumentModel> collection = builder.build();

		List<String> query = new ArrayList<String>();
		for (int i = 1; i < args.length; i++) {
			// args[0] is the file, so the query words start at index 1.
			query.add(stemmer.interpret(args[i]));
		}
		DefaultScoringMethod<SmoothedModel> scoring = new DefaultScoringMethod<SmoothedModel>();
		scoring.addQueriesAsString(query);
		Map<String, Double> scores = new LinkedHashMap<String, Double>();
		for (DocumentModel document : collection) {
			// With parameter 10, a document of 30 terms keeps weight 30 / (30 + 10) = 0.75 on its
			// own frequencies, by the Dirichlet formula SmoothTest pins.
			scoring.setModel(new SmoothedModel(document, collection, Smooth.DIRICHLET, 10.0f));
			scoring.evaluate();
			// The LinkedHashMap keeps collection order, and the stable stream sort below leaves
			// documents with equal scores in that order.
			scores.put(document.getDocumentId(), scoring.getScore());
		}
		scores.entrySet().stream()
				.sorted(Map.Entry.<String, Double>comparingByValue().reversed())
				.forEach(e -> System.out.println(e.getKey() + " " + e.getValue()));
	}
}
